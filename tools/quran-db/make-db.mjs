// Builds ../../src/main/assets/quran.db, the database that Database reads, from quran-json
// (verses, English translation, surah names, types and verse counts) and quran-meta (revelation order).
import { createRequire } from 'node:module';
import { rmSync } from 'node:fs';
import Sqlite from 'better-sqlite3';
import { createHafs } from 'quran-meta';

const require = createRequire(import.meta.url);
const chapters = require('quran-json/dist/quran_en.json');
const hafs = createHafs();
const file = new URL('../../src/main/assets/quran.db', import.meta.url).pathname;

// What Search matches: the verse without its diacritics and Quranic marks, with ٱ written ا.
const searchText = (text) => text.replace(/[\u0610-\u061A\u064B-\u065F\u0670\u06D6-\u06ED]/g, '').replace(/ٱ/g, 'ا');

rmSync(file, { force: true });
const db = new Sqlite(file);
db.exec(`CREATE TABLE Quran (ID INTEGER PRIMARY KEY, AyahText TEXT, Chapter INTEGER, Verse INTEGER,
           Col4 TEXT, Col5 TEXT, Col6 TEXT, Translation TEXT, Note TEXT, SearchText TEXT);
         CREATE TABLE ChapterProperty (ID INTEGER PRIMARY KEY, Name TEXT, Type TEXT, Verses INTEGER, RevelationOrder INTEGER);`);
const verse = db.prepare('INSERT INTO Quran (ID, AyahText, Chapter, Verse, Translation, SearchText) VALUES (?, ?, ?, ?, ?, ?)');
const chapter = db.prepare('INSERT INTO ChapterProperty VALUES (?, ?, ?, ?, ?)');
let id = 0;
db.transaction(() => {
  for (const c of chapters) {
    chapter.run(c.id, c.name, c.type === 'meccan' ? 'مکی' : 'مدنی', c.total_verses, hafs.getSurahMeta(c.id).surahOrder);
    for (const v of c.verses) verse.run(++id, v.text, c.id, v.id, v.translation, searchText(v.text));
  }
})();
db.pragma('user_version = 1');
db.close();
console.log(`${file}: ${id} verses, ${chapters.length} surahs`);
