package unnamed;

import com.google.android.gms.internal.ads.zzbu;
import com.google.android.gms.internal.ads.zzzk;

import java.io.IOException;

/*
 * Reads sample data from a zzzk input.
 */
public interface SampleReader {
   /**
    * Reads from input at position; read failures surface as IOException.
    */
   boolean readSample(zzzk input, long position) throws IOException;

   void zza(int type, long value) throws zzbu;

   void zzb(long position);
}
