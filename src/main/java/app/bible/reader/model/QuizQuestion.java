package app.bible.reader.model;

/**
 * A row of the quiz table. answer is the number (1 to 4) of the right option.
 */
public class QuizQuestion {
    public String question;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public int answer;
    public int level;

    public QuizQuestion(String question, String option1, String option2, String option3, String option4, int answer, int level) {
        this.question = question;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.answer = answer;
        this.level = level;
    }
}
