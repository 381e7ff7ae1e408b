#!/usr/bin/env python3
# Writes the plain placeholder thumbnails of the spiritual audios: one solid colour each (PNG data;
# the decoders read the format from the data, not from the .webp name the json gives).
import os, struct, zlib

def png(rgb, size=16):
    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data))
    rows = b"".join(b"\x00" + bytes(rgb) * size for _ in range(size))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(rows)) + chunk(b"IEND", b""))

out = os.path.join(os.path.dirname(__file__), "..", "src", "main", "assets", "thumbnails")
os.makedirs(out, exist_ok=True)
for name, rgb in {"quran": (46, 125, 50), "dhikr": (21, 101, 192), "dars": (142, 36, 170)}.items():
    with open(os.path.join(out, name + ".webp"), "wb") as f:
        f.write(png(rgb))
