#!/usr/bin/env python3
"""Makes the folder the audio URL stand-in server (stubs/stubserver/AudioUrlServer) serves:

  OUT/qari_shuraim/<sura>/<ayah>.mp3   one short plain tone per ayah (needs lame)
  OUT/qari_shuraim/<sura>.zip          the same files as <sura>/00<ayah>.mp3, as the app downloads them
  OUT/ixreRelQuran.zip                 the 16-line page pack: 549 numbered solid placeholder pages

Usage: make_audio_test_data.py OUT [SURA:AYAHS ...]   (default 1:7 112:4 113:5 114:6)
Nothing is fetched: the tone is a sine wave and the pages are drawn here (lossless WebP).
"""
import io
import math
import os
import struct
import subprocess
import sys
import tempfile
import wave
import zipfile

# 3x5 digits, one string of rows per digit
FONT = ["111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
        "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"]


class Bits:
    def __init__(self):
        self.out, self.acc, self.n = bytearray(), 0, 0

    def put(self, value, count):
        self.acc |= value << self.n
        self.n += count
        while self.n >= 8:
            self.out.append(self.acc & 255)
            self.acc >>= 8
            self.n -= 8

    def done(self):
        if self.n:
            self.out.append(self.acc & 255)
        return bytes(self.out)


def webp_page(number, w=100, h=140):
    """A lossless WebP of one solid colour with the page number drawn in white."""
    bg = ((number * 37) % 200 + 30, (number * 71) % 200 + 30, (number * 113) % 200 + 30)
    fg = (255, 255, 255)
    text, scale = str(number), 6
    mask = [[False] * w for _ in range(h)]
    x0, y0 = (w - len(text) * 4 * scale) // 2, (h - 5 * scale) // 2
    for i, ch in enumerate(text):
        rows = FONT[int(ch)]
        for r in range(5):
            for c in range(3):
                if rows[r * 3 + c] == "1":
                    for y in range(scale):
                        for x in range(scale):
                            mask[y0 + r * scale + y][x0 + (i * 4 + c) * scale + x] = True
    b = Bits()
    b.put(0x2f, 8)
    b.put(w - 1, 14)
    b.put(h - 1, 14)
    b.put(0, 1)  # no alpha
    b.put(0, 3)  # version
    b.put(0, 1)  # no transform
    b.put(0, 1)  # no colour cache
    b.put(0, 1)  # no meta prefix codes
    channels = [(bg[1], fg[1]), (bg[0], fg[0]), (bg[2], fg[2]), (255, 255), (0, 0)]  # green, red, blue, alpha, distance
    for s0, s1 in channels:  # simple prefix codes of one or two symbols
        b.put(1, 1)
        if s0 == s1:
            b.put(0, 1)
            b.put(1, 1)
            b.put(s0, 8)
        else:
            b.put(1, 1)
            b.put(1, 1)
            b.put(s0, 8)
            b.put(s1, 8)
    for y in range(h):
        for x in range(w):
            for s0, s1 in channels[:4]:
                if s0 != s1:
                    value = s1 if mask[y][x] else s0
                    b.put(0 if value == min(s0, s1) else 1, 1)
    data = b.done()
    chunk = b"VP8L" + struct.pack("<I", len(data)) + data + (b"\0" if len(data) % 2 else b"")
    return b"RIFF" + struct.pack("<I", 4 + len(chunk)) + b"WEBP" + chunk


def tone_mp3(tmp, hz):
    wav, mp3 = os.path.join(tmp, "t.wav"), os.path.join(tmp, "t.mp3")
    with wave.open(wav, "wb") as f:
        f.setnchannels(1)
        f.setsampwidth(2)
        f.setframerate(16000)
        f.writeframes(b"".join(struct.pack("<h", int(8000 * math.sin(2 * math.pi * hz * i / 16000))) for i in range(4800)))
    subprocess.run(["lame", "--quiet", "-b", "32", wav, mp3], check=True)
    return open(mp3, "rb").read()


def main():
    out = sys.argv[1]
    suras = [tuple(map(int, a.split(":"))) for a in sys.argv[2:]] or [(1, 7), (112, 4), (113, 5), (114, 6)]
    qari = os.path.join(out, "qari_shuraim")
    with tempfile.TemporaryDirectory() as tmp:
        for sura, ayahs in suras:
            os.makedirs(os.path.join(qari, str(sura)), exist_ok=True)
            with zipfile.ZipFile(os.path.join(qari, "%d.zip" % sura), "w") as z:
                z.writestr("%d/" % sura, b"")
                for ayah in range(1, ayahs + 1):
                    mp3 = tone_mp3(tmp, 300 + 40 * ayah)
                    open(os.path.join(qari, str(sura), "%d.mp3" % ayah), "wb").write(mp3)
                    z.writestr("%d/%03d.mp3" % (sura, ayah), mp3)
    with zipfile.ZipFile(os.path.join(out, "ixreRelQuran.zip"), "w", zipfile.ZIP_DEFLATED) as z:
        for page in range(1, 550):
            z.writestr("ixreRelQuran/%d.webp" % page, webp_page(page))
    print("made", out)


if __name__ == "__main__":
    main()
