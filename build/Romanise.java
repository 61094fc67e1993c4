import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import app.transliteration.ScriptConverter;

/**
 * Build helper for make_db.py: prints each line of stdin romanised by the app's own
 * ScriptConverter, so the database's romanised column is what the app would make.
 */
public class Romanise {
    public static void main(String[] args) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        PrintStream out = new PrintStream(System.out, false, "UTF-8");
        String line;
        while ((line = in.readLine()) != null)
            out.println(ScriptConverter.romanise(line));
        out.flush();
    }
}
