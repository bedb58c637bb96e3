/*
 * Decides whether the installed build counts as a debug build, either from its version name or by
 * checking its signing certificates for the subject the Android SDK debug keystore uses.
 * Package-manager and certificate errors are swallowed and yield false.
 */
package ru.privitro.wrs.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public class DebugUtil {

    /**
     * Subject that the Android SDK's default debug keystore writes into its generated certificate;
     * each signing certificate's subject is compared to it with equals.
     */
    private static final X500Principal DEBUG_DN = new X500Principal("CN=Android Debug,O=Android,C=US");

    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            /*
                Версия приложения, содержащая .rc, считается дебаг-версией
             */
            if (packageInfo.versionName.contains(".rc")) {
                // Returns before any certificate is read, so a version name with this marker
                // counts as debug whatever the signature.
                return true;
            }

            //Get Signatures
            Signature signatures[] = packageInfo.signatures;
            CertificateFactory cf = CertificateFactory.getInstance("X.509");

            // The !debuggable test stops the scan at the first matching certificate, so later ones
            // are not parsed.
            for (int i = 0; i < signatures.length && !debuggable; i++) {
                ByteArrayInputStream stream = new ByteArrayInputStream(signatures[i].toByteArray());
                X509Certificate cert = (X509Certificate) cf.generateCertificate(stream);
                debuggable = cert.getSubjectX500Principal().equals(DEBUG_DN);
            }
        } catch (PackageManager.NameNotFoundException e) {
//            Nothing to do here
        } catch (CertificateException e) {
//            Nothing to do here
        }
        return debuggable;
    }
}
