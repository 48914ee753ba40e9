/*
 * Extends the scanner library's CaptureManager so that scan results also carry a caller-supplied
 * callbackId and, when the launching intent asks for it, the path of a JPEG of the scanned frame.
 * initializeFromIntent reads those options, and returnResult or returnResultTimeout then sets the
 * activity result and closes the scanner.
 */
package app.scan.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import app.util.AppLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @file BarcodeCaptureManager.java
 * @brief 바코드 스캐닝
 * @details 바코드 스캔 및 결과 처리
 */
public final class BarcodeCaptureManager extends CaptureManager
{
    public final Activity activity;
    public String callbackId;
    public boolean saveImageEnabled; // 이미지를 저장할지 여부

    public BarcodeCaptureManager(Activity activity, DecoratedBarcodeView barcodeView)
    {
        super(activity, barcodeView);

        this.activity = activity;
        // Empty by default, so result intents carry an empty string rather than null when no
        // callbackId extra arrives.
        this.callbackId = "";
    }

    @Override
    public void initializeFromIntent(Intent intent, Bundle savedInstanceState)
    {
        super.initializeFromIntent(intent, savedInstanceState);

        // Reached after the base class has handled the intent; a null intent keeps both options as
        // they were.
        if(intent==null)
            return;

        if (intent.getBooleanExtra("BARCODE_IMAGE_ENABLED", false))
        {
            this.saveImageEnabled = true;
        }

        if (intent.hasExtra("callbackId")) {
            String callbackId = intent.getStringExtra("callbackId");
            // An extra that is present but null is also stored as an empty string.
            this.callbackId = callbackId != null ? callbackId : "";
        }
    }

    @Override
    protected void returnResult(BarcodeResult rawResult)
    {
        String barcodeImagePath = null;
        if (saveImageEnabled)
        {
            // Save rawResult image to file, point path to it
            Bitmap bitmap = rawResult.getBitmap();
            try
            {
                // Any IOException here is logged below and barcodeImagePath stays null, so the
                // result goes out without an image path.
                File bitmapFile = File.createTempFile("barcodeimage", ".jpg", activity.getCacheDir());
                FileOutputStream outputStream = new FileOutputStream(bitmapFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
                barcodeImagePath = bitmapFile.getAbsolutePath();
            }
            catch(IOException e)
            {
                AppLog.logger.error("aaa", "Unable to create temporary file and store bitmap! " + e);
            }
        }

        Intent intent = CaptureManager.resultIntent(rawResult, barcodeImagePath);
        intent.putExtra("callbackId", callbackId);
        // Set before closeAndFinish so that the result travels with the finishing activity.
        activity.setResult(Activity.RESULT_OK, intent);

        closeAndFinish();
    }

    @Override
    protected void returnResultTimeout()
    {
        // A timeout answers RESULT_CANCELED with TIMEOUT set to true and the same callbackId.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("TIMEOUT" , true);
        intent.putExtra("callbackId", callbackId);
        activity.setResult(Activity.RESULT_CANCELED, intent);

        closeAndFinish();
    }
}
