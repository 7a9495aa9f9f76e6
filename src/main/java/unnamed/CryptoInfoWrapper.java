package unnamed;

import android.media.MediaCodec;

import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzgd;

/*
 * Wraps a MediaCodec.CryptoInfo together with a reusable encryption pattern,
 * so the pattern can be updated and applied to the CryptoInfo in one call.
 */
@RequiresApi(24)
public final class CryptoInfoWrapper {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final MediaCodec.CryptoInfo.Pattern pattern;

    /**
     * The second argument is ignored.
     */
    public CryptoInfoWrapper(MediaCodec.CryptoInfo cryptoInfo, zzgd unused) {
        this.cryptoInfo = cryptoInfo;
        // The pattern starts at 0 encrypted and 0 skipped blocks, and setPattern reuses it.
        this.pattern = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static void setPattern(CryptoInfoWrapper cryptoInfoWrapper, int blocksToEncrypt, int blocksToSkip) {
        cryptoInfoWrapper.pattern.set(blocksToEncrypt, blocksToSkip);
        // Applied after set so cryptoInfo receives the new block counts.
        cryptoInfoWrapper.cryptoInfo.setPattern(cryptoInfoWrapper.pattern);
    }
}
