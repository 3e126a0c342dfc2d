/*
 * Builds a 160x100 RGB PNG in one colour, picked by the name's number modulo the eight colours
 * (90.png gives 90 % 8 = 2). The deflated rows form IDAT, and chunk() writes length, type, data
 * and a CRC32 of type plus data.
 */
package com.lanvatra.xuanfenzhang.stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The images of the stand-in: /img/N.png is a small solid PNG whose colour depends on N.
 */
final class Png {

    private static final int WIDTH = 160;
    private static final int HEIGHT = 100;
    private static final int[] COLORS = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00ACC1, 0x1E88E5, 0x8E24AA, 0x6D4C41};

    private Png() {
    }

    /** name is "N.png"; any other name gets the first colour. */
    static byte[] solid(String name) {
        int n = 0;
        try {
            n = Integer.parseInt(name.replace(".png", ""));
        } catch (NumberFormatException ignored) {
            // first colour
        }
        int rgb = COLORS[Math.abs(n) % COLORS.length];
        try {
            // Each row: filter byte 0, then RGB triples.
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflater = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < HEIGHT; y++) {
                    deflater.write(0);
                    for (int x = 0; x < WIDTH; x++) {
                        deflater.write(rgb >> 16);
                        deflater.write(rgb >> 8);
                        deflater.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(WIDTH);
            h.writeInt(HEIGHT);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8 bit, RGB
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
