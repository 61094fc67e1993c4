#!/usr/bin/env python3
"""Makes the bundled SQLite database src/main/assets/<vedham_db> (sample data in its plainest form).

Run from the project root: python3 build/make_db.py
The 66 Kannada book names and chapter counts come from BibleData.java, the English names from
AppPrefs.java; the romanised column is made by the app's own ScriptConverter (compiled and run through Romanise.java).
Tables: bible (id "<book>:<chapter>", one verse a line in content, romanised, kjv, bbe), quiz,
praises, books (book introductions) and the documents tables that the home grid opens.
"""
import os, random, re, sqlite3, subprocess, tempfile

SRC = 'src/main/java/'
SENTENCES = ['ಇದು ಮಾದರಿ ವಚನವಾಗಿದೆ.',
             'ಕರ್ತನು ನನ್ನ ಕುರುಬನು; ನನಗೆ ಕೊರತೆ ಇರುವುದಿಲ್ಲ.',
             'ನಿನ್ನ ವಾಕ್ಯವು ನನ್ನ ಕಾಲಿಗೆ ದೀಪವೂ ನನ್ನ ದಾರಿಗೆ ಬೆಳಕೂ ಆಗಿದೆ.',
             'ಕರ್ತನನ್ನು ಸ್ತುತಿಸಿರಿ, ಆತನು ಒಳ್ಳೆಯವನು, ಆತನ ಕೃಪೆಯು ಎಂದೆಂದಿಗೂ ಇರುವುದು, '
             'ಆತನ ಹೆಸರನ್ನು ಎಲ್ಲಾ ಜನರ ಮಧ್ಯದಲ್ಲಿ ಹಾಡಿ ಕೊಂಡಾಡಿರಿ.']
PRAISES = ['ಕರ್ತನೇ, ನಿನ್ನ ಕೃಪೆಗಾಗಿ ನಿನಗೆ ಸ್ತೋತ್ರ.', 'ತಂದೆಯೇ, ನಿನ್ನ ಪ್ರೀತಿಗಾಗಿ ನಿನಗೆ ಸ್ತೋತ್ರ.',
           'ಯೇಸುವೇ, ನಿನ್ನ ರಕ್ಷಣೆಗಾಗಿ ನಿನಗೆ ಸ್ತೋತ್ರ.', 'ಪವಿತ್ರಾತ್ಮನೇ, ನಿನ್ನ ನಡೆಸುವಿಕೆಗಾಗಿ ನಿನಗೆ ಸ್ತೋತ್ರ.',
           'ಕರ್ತನೇ, ಈ ದಿನಕ್ಕಾಗಿ ನಿನಗೆ ಸ್ತೋತ್ರ.', 'ದೇವರೇ, ನಿನ್ನ ವಾಕ್ಯಕ್ಕಾಗಿ ನಿನಗೆ ಸ್ತೋತ್ರ.',
           'ಕರ್ತನೇ, ನಿನ್ನ ಸಮಾಧಾನಕ್ಕಾಗಿ ನಿನಗೆ ಸ್ತೋತ್ರ.', 'ತಂದೆಯೇ, ನಿನ್ನ ನಂಬಿಗಸ್ತಿಕೆಗಾಗಿ ನಿನಗೆ ಸ್ತೋತ್ರ.',
           'ಯೇಸುವೇ, ನಿನ್ನ ಕರುಣೆಗಾಗಿ ನಿನಗೆ ಸ್ತೋತ್ರ.', 'ದೇವರೇ, ನಿನ್ನ ಮಹಿಮೆಗಾಗಿ ನಿನಗೆ ಸ್ತೋತ್ರ.']
# Documents tables opened from the home grid (BibleData.getHomeItems): table -> (title, text) pairs.
DOCUMENTS = {'documents': [('ದಾಖಲೆ %d' % n, 'ಇದು ದಾಖಲೆ %d ರ ಮಾದರಿ ಪಠ್ಯ.<br><br>ಕರ್ತನು ನನ್ನ ಕುರುಬನು.' % n)
                           for n in range(1, 6)]}


def resource(name, default):
    text = open('src/main/res/values/strings.xml', encoding='utf-8').read()
    found = re.search(r'<string name="%s">([^<]*)</string>' % name, text)
    return found.group(1) if found else default


def java_array(path, name):
    """The items of the array literal `name = {...}` in the Java file, strings unquoted."""
    block = re.search(name + r'\s*=\s*\{([^{}]*)\}', open(SRC + path, encoding='utf-8').read()).group(1)
    strings = re.findall(r'"((?:[^"\\]|\\.)*)"', block)
    return strings if strings else [int(n) for n in re.findall(r'\d+', block)]


def romanise(lines):
    with tempfile.TemporaryDirectory() as out:
        subprocess.run(['javac', '-encoding', 'UTF-8', '-d', out, SRC + 'app/transliteration/ScriptConverter.java',
                        'build/Romanise.java'], check=True)
        result = subprocess.run(['java', '-cp', out, 'Romanise'], input='\n'.join(lines) + '\n',
                                capture_output=True, text=True, encoding='utf-8', check=True)
    return result.stdout.split('\n')[:len(lines)]


def main():
    books = java_array('app/bible/helper/BibleData.java', 'BOOK_NAMES')
    english = java_array('app/bible/helper/AppPrefs.java', 'compareBooks')
    counts = java_array('app/bible/helper/BibleData.java', 'CHAPTER_COUNTS')
    assert len(books) == len(english) == len(counts) == 66 and sum(counts) == 1189
    chapters = []  # (id, content lines, kjv lines, bbe lines)
    for b, (book, eng, count) in enumerate(zip(books, english, counts)):
        for c in range(1, count + 1):
            verses = range(1, 4 + c % 3)  # three to five verses a chapter
            chapters.append(('%d:%d' % (b + 1, c),
                             ['%s %d:%d %s' % (book, c, v, SENTENCES[(c + v) % len(SENTENCES)]) for v in verses],
                             ['%s %d:%d Sample verse of the King James Version.' % (eng, c, v) for v in verses],
                             ['%s %d:%d Sample verse of the Bible in Basic English.' % (eng, c, v) for v in verses]))
    roman = iter(romanise([line for row in chapters for line in row[1]]))

    path = 'src/main/assets/' + resource('vedham_db', 'bible.db')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    if os.path.exists(path):
        os.remove(path)
    db = sqlite3.connect(path)
    db.execute('create table bible (id text primary key, content text, romanised text, kjv text, bbe text)')
    for id, content, kjv, bbe in chapters:
        db.execute('insert into bible values (?, ?, ?, ?, ?)', (id, '\n'.join(content),
                   '\n'.join(next(roman) for _ in content), '\n'.join(kjv), '\n'.join(bbe)))

    db.execute('create table books (id integer primary key, title text, eng_title text, con_title text, description text)')
    for b, (book, eng, count) in enumerate(zip(books, english, counts)):
        db.execute('insert into books values (?, ?, ?, ?, ?)', (b + 1, book, eng, book + ' ಪುಸ್ತಕದ ಪರಿಚಯ',
                   '%s ಪುಸ್ತಕದಲ್ಲಿ %d ಅಧ್ಯಾಯಗಳಿವೆ. ಇದು ಈ ಪುಸ್ತಕದ ಮಾದರಿ ಪರಿಚಯ.' % (book, count)))

    db.execute('create table praises (id integer primary key, content text)')
    for n in range(1, 101):
        db.execute('insert into praises values (?, ?)', (n, '%s (%d)' % (PRAISES[(n - 1) % 10], n)))

    # Every level: five questions, each on a book's chapter count or on the book that follows it.
    db.execute('create table quiz (id integer primary key, question text, option1 text, option2 text, '
               'option3 text, option4 text, answer integer, level integer)')
    rng = random.Random(7)
    for level in range(1, int(resource('quiz_levels', '10')) + 1):
        for q in range(5):
            b = rng.randrange(65)
            if q % 2 == 0:
                question, right = books[b] + ' ಪುಸ್ತಕದಲ್ಲಿ ಎಷ್ಟು ಅಧ್ಯಾಯಗಳಿವೆ?', str(counts[b])
                pool = [str(n) for n in sorted(set(counts)) if n != counts[b]]
            else:
                question, right = books[b] + ' ಪುಸ್ತಕದ ನಂತರ ಬರುವ ಪುಸ್ತಕ ಯಾವುದು?', books[b + 1]
                pool = [name for name in books if name != right]
            options = rng.sample(pool, 3)
            answer = rng.randrange(4)
            options.insert(answer, right)
            db.execute('insert into quiz (question, option1, option2, option3, option4, answer, level) '
                       'values (?, ?, ?, ?, ?, ?, ?)', [question] + options + [answer + 1, level])

    for table, rows in DOCUMENTS.items():
        db.execute('create table %s (id integer primary key, title text, content text)' % table)
        db.executemany('insert into %s (title, content) values (?, ?)' % table, rows)

    db.execute('pragma user_version = %d' % int(resource('db_version', '1')))
    db.commit()
    db.execute('vacuum')
    db.close()
    print('wrote', path)


main()
