// Stand-in for the app's server: the plain pictures it serves for covers, pages, avatars, insignias and prizes.
package com.pridatia.stub

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

object StubImages {
    /** /img/{kind}/{name}.png: one solid shape on a light ground; the colour comes from the name. */
    fun png(kind: String, name: String): ByteArray {
        val (w, h) = when (kind) {
            "cover" -> 300 to 420
            "page" -> 600 to 900
            else -> 96 to 96
        }
        val hue = (name.hashCode().toLong() and 0xffff).toFloat() / 0xffff * 360f
        val fg = hsv(hue, 0.65f, 0.85f)
        val bg = hsv(hue, 0.15f, 0.97f)
        val raw = ByteArrayOutputStream()
        for (y in 0 until h) {
            raw.write(0)
            for (x in 0 until w) {
                val nx = (x - w / 2f) / (w / 2f)
                val ny = (y - h / 2f) / (h / 2f)
                val inside = when (kind) {
                    "cover" -> nx * nx + ny * ny < 0.5f // circle
                    "page" -> Math.abs(nx) < 0.8f && Math.abs(ny) < 0.85f // panel
                    "avatar" -> nx * nx + ny * ny < 0.8f
                    else -> Math.abs(nx) + Math.abs(ny) < 0.9f // diamond
                }
                val c = if (inside) fg else bg
                raw.write(c shr 16 and 255); raw.write(c shr 8 and 255); raw.write(c and 255)
            }
        }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
        chunk(out, "IHDR", ByteArrayOutputStream().also {
            DataOutputStream(it).apply { writeInt(w); writeInt(h); write(byteArrayOf(8, 2, 0, 0, 0)) }
        }.toByteArray())
        chunk(out, "IDAT", ByteArrayOutputStream().also { b -> DeflaterOutputStream(b).use { it.write(raw.toByteArray()) } }.toByteArray())
        chunk(out, "IEND", ByteArray(0))
        return out.toByteArray()
    }

    private fun chunk(out: ByteArrayOutputStream, type: String, data: ByteArray) {
        val d = DataOutputStream(out)
        d.writeInt(data.size)
        val body = type.toByteArray() + data
        d.write(body)
        d.writeInt(CRC32().apply { update(body) }.value.toInt())
    }

    private fun hsv(h: Float, s: Float, v: Float): Int {
        val c = v * s
        val x = c * (1 - Math.abs((h / 60f) % 2 - 1))
        val m = v - c
        val (r, g, b) = when ((h / 60).toInt()) {
            0 -> Triple(c, x, 0f); 1 -> Triple(x, c, 0f); 2 -> Triple(0f, c, x)
            3 -> Triple(0f, x, c); 4 -> Triple(x, 0f, c); else -> Triple(c, 0f, x)
        }
        return (((r + m) * 255).toInt() shl 16) or (((g + m) * 255).toInt() shl 8) or ((b + m) * 255).toInt()
    }
}
