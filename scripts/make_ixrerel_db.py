#!/usr/bin/env python3
"""Builds src/main/assets/quran/ixrerel/ixrerel.db, the index of the 16-line mushaf (548 pages
numbered 2 to 549): one row per juz and per surah with the page it starts on.

Reads only the Quran asset made by make_quran_db.py. A page is placed by the share of Arabic text
that comes before it, so page numbers follow the text evenly.
"""
import os
import sqlite3

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(BASE, "src/main/assets/quran/arabicquran.db")
OUT = os.path.join(BASE, "src/main/assets/quran/ixrerel/ixrerel.db")
FIRST_PAGE, LAST_PAGE = 2, 549

src = sqlite3.connect(SRC)
ayas = src.execute("SELECT sura_number, para_number, indopak_text FROM qurandata ORDER BY aya_index").fetchall()
suras = src.execute("SELECT sura_number, sura_name_arabic, sura_name_english, sura_city, sura_verses FROM sura_names ORDER BY sura_number").fetchall()
total = sum(len(t) for _, _, t in ayas)

sura_page, juz_page, juz_ayas, done = {}, {}, {}, 0
for sura, para, text in ayas:
    page = min(LAST_PAGE, FIRST_PAGE + done * (LAST_PAGE - FIRST_PAGE + 1) // total)
    sura_page.setdefault(sura, page)
    juz_page.setdefault(para, page)
    juz_ayas[para] = juz_ayas.get(para, 0) + 1
    done += len(text)

if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute("CREATE TABLE `ixrerel_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `iconIndex` INTEGER NOT NULL, `category` TEXT NOT NULL, `favorite` INTEGER NOT NULL, `englishName` TEXT NOT NULL, `arabicName` TEXT NOT NULL, `surahRevealed` TEXT NOT NULL, `pageNumber` INTEGER NOT NULL, `totalAyat` INTEGER NOT NULL)")
rows = [(j - 1, "JUZ", 0, "Juz %d" % j, "الجزء %d" % j, "", juz_page[j], juz_ayas[j]) for j in range(1, 31)]
rows += [(n - 1, "SURAH", 0, en, ar, "Medinan" if city else "Meccan", sura_page[n], verses)
         for n, ar, en, city, verses in suras]
db.executemany("INSERT INTO ixrerel_table (iconIndex, category, favorite, englishName, arabicName, surahRevealed, pageNumber, totalAyat) VALUES (?,?,?,?,?,?,?,?)", rows)
db.execute("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
db.execute("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'eab5538f8341edaa2c121d45e86162c0')")
db.execute("PRAGMA user_version = 1")
db.commit()
db.execute("VACUUM")
db.close()
print(OUT, len(rows), "rows")
