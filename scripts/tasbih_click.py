#!/usr/bin/env python3
# Writes the tasbih click sound: a 40 ms 1 kHz tone, 8 kHz 8-bit mono WAV.
import math, os, struct

rate, n = 8000, 320
data = bytes(int(128 + 90 * math.sin(2 * math.pi * 1000 * i / rate) * (1 - i / n)) for i in range(n))
out = os.path.join(os.path.dirname(__file__), "..", "src", "main", "res", "raw", "tasbih_click.wav")
os.makedirs(os.path.dirname(out), exist_ok=True)
with open(out, "wb") as f:
    f.write(b"RIFF" + struct.pack("<I", 36 + n) + b"WAVEfmt " + struct.pack("<IHHIIHH", 16, 1, 1, rate, rate, 1, 8)
            + b"data" + struct.pack("<I", n) + data)
