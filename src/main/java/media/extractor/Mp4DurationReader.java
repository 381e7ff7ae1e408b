/*
 * Reads a duration in milliseconds from an encoded buffer. It takes the first b3_2 among the
 * top-level boxes, then the first c3_2 among that box's children, and divides the c3_2's S by its
 * R. The first positive result is cached in duration and returned on later calls, while 0 is never
 * cached.
 */
package media.extractor;

import com.google.android.gms.internal.ads.Vc;
import com.google.android.gms.internal.ads.Wc;
import com.google.android.gms.internal.ads.X2_2;
import com.google.android.gms.internal.ads.Y2_2;
import com.google.android.gms.internal.ads.b3_2;
import com.google.android.gms.internal.ads.c3_2;
import com.google.android.gms.internal.ads.lD;
import com.google.android.gms.internal.ads.oD;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

public final class Mp4DurationReader {
  public long duration;

  public long readDuration(ByteBuffer initData) {
    if (duration > 0) {
      return duration;
    }
    try {
      // Working on a duplicate leaves the caller's position and limit alone, and the flip means
      // the data must end at the buffer's current position.
      initData = initData.duplicate();
      ((Buffer) initData).flip();
      Vc atomSource = new Vc(initData);
      lD isoFile = new X2_2(atomSource, Wc.c);

      // First b3_2 box at the top level.
      lD moov = null;
      Iterator iterator =
          (isoFile.c != null && isoFile.I != lD.M ? new oD(isoFile.L, isoFile) : isoFile.L)
              .iterator();
      while (iterator.hasNext()) {
        Y2_2 result = (Y2_2) iterator.next();
        if (result instanceof b3_2) {
          moov = (b3_2) result;
          break;
        }
      }

      // First c3_2 box inside it.
      c3_2 mvhd = null;
      for (Object result : moov.c != null && moov.I != lD.M ? new oD(moov.L, moov) : moov.L) {
        if (result instanceof c3_2) {
          mvhd = (c3_2) result;
          break;
        }
      }
      // Duration in milliseconds from the stored duration and timescale.
      return duration = mvhd.S * 1000L / mvhd.R;
    } catch (RuntimeException | IOException e) {
      // A missing box causes a null dereference and an R of zero causes a division by zero; both
      // are caught here.
      return 0;
    }
  }
}
