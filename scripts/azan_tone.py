#!/usr/bin/env python3
# Writes the adhan stand-in asset azan/azan_1.mp3: two seconds of a plain 660 Hz tone with a fade,
# 16 kHz 16-bit mono, encoded by Debian's lame (apt-get install lame).
import math, os, struct, subprocess, tempfile

rate, n = 16000, 32000
samples = b"".join(struct.pack("<h", int(12000 * math.sin(2 * math.pi * 660 * i / rate) * min(1, (n - i) / 4000)))
                   for i in range(n))
out = os.path.join(os.path.dirname(__file__), "..", "src", "main", "assets", "azan", "azan_1.mp3")
os.makedirs(os.path.dirname(out), exist_ok=True)
with tempfile.NamedTemporaryFile(suffix=".wav") as wav:
    wav.write(b"RIFF" + struct.pack("<I", 36 + 2 * n) + b"WAVEfmt " + struct.pack("<IHHIIHH", 16, 1, 1, rate, 2 * rate, 2, 16)
              + b"data" + struct.pack("<I", 2 * n) + samples)
    wav.flush()
    subprocess.run(["lame", "--quiet", "-b", "32", wav.name, out], check=True)
