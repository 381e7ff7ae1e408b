#!/usr/bin/env python3
"""Builds src/main/assets/quran/arabicquran.db (qurandata, sura_names) for QuranRoomDatabase.

Text comes from the npm packages quran-json (Arabic, English, Urdu) and quran-meta (juz, ruku,
sajda, surah lists), fetched into a scratch folder:
    cd /tmp/q && npm pack quran-json@3.1.2 quran-meta@6.0.17 && for f in *.tgz; do mkdir -p ${f%%-[0-9]*}; tar xzf $f -C ${f%%-[0-9]*}; done
    python3 scripts/make_quran_db.py /tmp/q
The 15-line pages (609) are cut from the text by length; the same Uthmani text fills both scripts.
"""
import json, os, sqlite3, subprocess, sys

PAGES = 609
IDENTITY = "0e9fd522434329869f641651c87bb632"   # QuranRoomDatabase_Impl / AppDatabaseSchemaDelegate case 7
VERSION = 4

src = sys.argv[1]
out = sys.argv[2] if len(sys.argv) > 2 else os.path.join(os.path.dirname(__file__), "..", "src/main/assets/quran/arabicquran.db")
dist = os.path.join(src, "quran-json/package/dist")
meta = json.loads(subprocess.check_output(["node", "-e",
    "const h=require(process.argv[1]).HafsLists;console.log(JSON.stringify({juz:h.JuzList,ruku:h.RukuList,sajda:h.SajdaList,surah:h.SurahList}))",
    os.path.join(src, "quran-meta/package/lib_cjs/lists/HafsLists.cjs")]))
en = json.load(open(os.path.join(dist, "quran_en.json"), encoding="utf-8"))
ur = json.load(open(os.path.join(dist, "quran_ur.json"), encoding="utf-8"))

ayas = []  # (sura, aya, text, en, ur)
for s_en, s_ur in zip(en, ur):
    for v_en, v_ur in zip(s_en["verses"], s_ur["verses"]):
        ayas.append((s_en["id"], v_en["id"], v_en["text"], v_en["translation"], v_ur["translation"]))
assert len(ayas) == 6236

# page breaks: Al-Fatiha alone on page 1, then cuts where the running text length crosses k/609 of
# the whole, one aya apart at least
cum, total = [], 0
for a in ayas:
    cum.append(total)
    total += len(a[2])
breaks, j = [], 2
for k in range(1, PAGES):
    target = k * total / PAGES
    while j < len(ayas) and cum[j] < target:
        j += 1
    j = max(j, breaks[-1] + 1) if breaks else 7
    breaks.append(j)
assert breaks[-1] < len(ayas)
page_of, page = [], 1
for i in range(len(ayas)):
    if page - 1 < len(breaks) and i == breaks[page - 1]:
        page += 1
    page_of.append(page)
assert page_of[-1] == PAGES

juz_starts = meta["juz"][1:31]          # first ayah id (1-based) of each juz
ruku_starts = [r for r in meta["ruku"][1:] if r <= 6236]
sajdas = meta["sajda"]
surahs = meta["surah"][1:115]           # [start, count, order, rukus, name, meccan]

def index_in(starts, ayah_id):
    n = 0
    for n, s in enumerate(starts, 1):
        if s > ayah_id:
            return n - 1
    return len(starts)

if os.path.exists(out):
    os.remove(out)
os.makedirs(os.path.dirname(out), exist_ok=True)
db = sqlite3.connect(out)
db.executescript("""
CREATE TABLE IF NOT EXISTS `qurandata` (`aya_index` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sura_number` INTEGER NOT NULL, `aya_number` INTEGER NOT NULL, `indopak_text` TEXT NOT NULL, `uthmani_text` TEXT NOT NULL, `eng_kanzul_irfan` TEXT NOT NULL, `urdu_kanzul_irfan` TEXT NOT NULL, `isRuku` INTEGER NOT NULL, `isSajda` INTEGER NOT NULL, `para_number` INTEGER NOT NULL, `sura_ruku_number` INTEGER NOT NULL, `sajda_number` INTEGER NOT NULL, `para_ruku_number` INTEGER NOT NULL, `total_ruku` INTEGER NOT NULL, `page_number` INTEGER NOT NULL);
CREATE INDEX IF NOT EXISTS `index_qurandata_aya_index` ON `qurandata` (`aya_index`);
CREATE TABLE IF NOT EXISTS `sura_names` (`sura_number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sura_name_arabic` TEXT NOT NULL, `sura_name_english` TEXT NOT NULL, `sura_city` INTEGER NOT NULL, `sura_verses` INTEGER NOT NULL, `sura_start_page` INTEGER NOT NULL, `sura_start_index` INTEGER NOT NULL, `sura_end_index` INTEGER NOT NULL);
CREATE INDEX IF NOT EXISTS `index_sura_names_sura_number` ON `sura_names` (`sura_number`);
CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT);
""")
rows = []
for i, (sura, aya, text, t_en, t_ur) in enumerate(ayas):
    ayah_id = i + 1
    para = index_in(juz_starts, ayah_id)
    ruku = index_in(ruku_starts, ayah_id)
    sura_first_ruku = index_in(ruku_starts, surahs[sura - 1][0])
    para_first_ruku = index_in(ruku_starts, juz_starts[para - 1])
    is_ruku = ayah_id == 6236 or (ayah_id + 1) in ruku_starts
    sajda = sajdas.index(ayah_id) + 1 if ayah_id in sajdas else 0
    rows.append((ayah_id, sura, aya, text, text, t_en, t_ur, int(is_ruku), int(sajda > 0), para,
                 ruku - sura_first_ruku + 1, sajda, ruku - para_first_ruku + 1, ruku, page_of[i]))
db.executemany("INSERT INTO qurandata VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", rows)
for n, (s_en, (start, count, _, _, name, meccan)) in enumerate(zip(en, surahs), 1):
    db.execute("INSERT INTO sura_names VALUES (?,?,?,?,?,?,?,?)",
               (n, s_en["name"], s_en["transliteration"], 0 if meccan else 1, count,
                page_of[start - 1] - 1, start - 1, start - 1 + count))
db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", (IDENTITY,))
db.execute("PRAGMA user_version = %d" % VERSION)
db.commit()
db.execute("VACUUM")
db.close()
print(out, len(rows), "ayas,", PAGES, "pages")
