package com.lormetix.client.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

/**
 * Checks that the installed package is signed with the expected certificate: the SHA-1
 * fingerprint of its signing certificate, as "AA:BB:..", must equal the given one.
 */
public class SignCheck {

    private static final String TAG = "SignCheck";

    private final Context context;
    private final String realCer;
    private final String packageName;

    public SignCheck(Context context, String realCer, String packageName) {
        this.context = context;
        this.realCer = realCer;
        this.packageName = packageName;
    }

    /** True only when the package's certificate fingerprint matches the expected one. */
    public boolean check() {
        String cer = getCertificateSHA1Fingerprint();
        return cer != null && realCer != null && realCer.trim().equalsIgnoreCase(cer);
    }

    /** The SHA-1 fingerprint of the package's first signing certificate, or null. */
    @SuppressWarnings("deprecation")
    public String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "cannot read the signature of " + packageName, e);
            return null;
        }
    }
}
