/*
 * Bundles several unrelated roles into one object, which callers reach through the interface they
 * need. As a bitmap pool it keeps nothing: put recycles what it is given, both getters allocate a
 * new bitmap, and the size, trim and clear calls do nothing. As a value supplier, get picks one
 * typed value by the flagType fixed at construction, so an instance always takes the same branch.
 * It also builds a Room database once per process and creates SHA-256 digests.
 */
package app.di

import android.content.Context
import android.graphics.Bitmap
import androidx.room.Room
import com.easy.quranapp.onetooneclass.data.database.alnotix.db.AlnotixDatabase
import com.google.android.gms.internal.measurement.M2_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.O2_2
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.m3_2
import app.imaging.ValueSupplier
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import factory.InstanceFactory
import hashing.DigestHolder
import stats.StatsStore
import java.io.Serializable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

open class AppDependencies(@JvmField val flagType: Int) : BitmapPool, InstanceFactory, StatsStore, ValueSupplier {
    companion object {
        /**
         * On a thread with no Looper, myLooper is null, so this returns false.
         */
        fun isMainThread(): Boolean { return android.os.Looper.myLooper() == android.os.Looper.getMainLooper() }
    }

    override fun store(key: Int, stat: Serializable) {}

    /**
     * Recycling frees the pixels at once, so a caller must not use the bitmap after handing it in.
     */
    override fun put(bitmap: Bitmap) { bitmap.recycle() }

    override fun trimMemory(level: Int) {}

    override fun getMaxSize(): Long = 0

    override fun setSizeMultiplier(sizeMultiplier: Float) {}

    override fun clearStats() {}

    override fun clearMemory() {}

    override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap { return Bitmap.createBitmap(width, height, config) }

    override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap { return Bitmap.createBitmap(width, height, config) }

    fun getAlnotixDatabase(context: Context): AlnotixDatabase {
        // The unlocked read skips the lock once the instance exists. The second read inside the
        // lock stops two threads that both saw null from building two databases. Using the
        // application context keeps the singleton from holding an activity.
        return AlnotixDatabase.instance ?: synchronized(AlnotixDatabase::class.java) {
            AlnotixDatabase.instance ?: Room.databaseBuilder(context.applicationContext,
                AlnotixDatabase::class.java, "alnotix_database").build().also { AlnotixDatabase.instance = it }
        }
    }

    override fun get(): Any? {
        // Each branch first calls get() on a holder, then reads a value and casts it. Flags
        // outside 8 to 28 fall to the else branch.
        return when (flagType) {
            8 -> {
                M2_2.c.get()
                O2_2.a.a() as Long
            }
            // This branch and the other Int branches narrow a Long with toInt, which keeps only
            // the low 32 bits: 4294967297 becomes 1.
            9 -> {
                M2_2.c.get()
                (O2_2.T.a() as Long).toInt()
            }
            10 -> {
                k3_2.c.get()
                m3_2.b.a() as Boolean
            }
            11 -> {
                X2_2.c.get()
                Z2_2.a.a() as Boolean
            }
            12 -> {
                M2_2.c.get()
                (O2_2.n.a() as Long).toInt()
            }
            // The cast to String? passes a null through, while the Long, Boolean and Double casts
            // throw on null.
            13 -> {
                M2_2.c.get()
                O2_2.j.a() as String?
            }
            14 -> {
                M2_2.c.get()
                O2_2.Y.a() as Long
            }
            15 -> {
                M2_2.c.get()
                O2_2.K.a() as Long
            }
            16 -> {
                M2_2.c.get()
                O2_2.g.a() as Long
            }
            17 -> {
                M2_2.c.get()
                O2_2.t.a() as Long
            }
            18 -> {
                M2_2.c.get()
                O2_2.A.a() as Long
            }
            19 -> {
                M2_2.c.get()
                O2_2.J.a() as Long
            }
            20 -> {
                M2_2.c.get()
                (O2_2.V.a() as Long).toInt()
            }
            21 -> {
                M2_2.c.get()
                O2_2.S.a() as Long
            }
            22 -> {
                X2_2.c.get()
                Z2_2.c.a() as Boolean
            }
            23 -> {
                M2_2.c.get()
                O2_2.y.a() as Long
            }
            24 -> {
                N3_2.c.get()
                P3_2.f.a() as String?
            }
            25 -> {
                N3_2.c.get()
                P3_2.b.a() as Long
            }
            26 -> {
                N3_2.c.get()
                P3_2.c.a() as Double
            }
            27 -> {
                M2_2.c.get()
                (O2_2.o.a() as Long).toInt()
            }
            28 -> {
                M2_2.c.get()
                (O2_2.q.a() as Long).toInt()
            }
            else -> {
                M2_2.c.get()
                (O2_2.c.a() as Long).toInt()
            }
        }
    }

    /**
     * Every Java platform must offer SHA-256, so the checked exception is only wrapped in an
     * unchecked one. Each call gets its own digest.
     */
    override fun newSha256Digest(): Any {
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }
}
