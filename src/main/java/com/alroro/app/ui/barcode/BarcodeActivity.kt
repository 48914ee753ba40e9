/*
 * A portrait-locked screen that scans barcodes through a BarcodeCaptureManager bound to the
 * layout's barcodeView. onCreate builds the manager, configures it from the launching intent and
 * saved state, and then starts decoding. Each later lifecycle callback, the permission result and
 * the saved-state write are forwarded to the manager.
 */
package com.alroro.app.ui.barcode

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import com.journeyapps.barcodescanner.CaptureManager
import com.alroro.app.R
import app.databinding.BaseBarcodeScannerBinding
import app.navigation.InjectableBindingActivity
import app.scan.capture.BarcodeCaptureManager
import app.viewmodel.ViewModel

/**
 * BarcodeActivity
 *
 * 설명 : barcode 스캔 동작을 수행한다.
 *
 */
class BarcodeActivity : InjectableBindingActivity<ViewModel, BaseBarcodeScannerBinding>() {

    /**
     * Assigned in onCreate; every override below that uses it relies on onCreate having already
     * run.
     */
    private lateinit var capture : CaptureManager

    override val layoutId: Int
        get() = R.layout.activity_barcode

    /**
     * This screen has no view model, so it returns null.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        capture = BarcodeCaptureManager(this, binding.barcodeView)
        // The intent and saved state are applied before decode() starts scanning.
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
    }

    /**
     * Activity Destroy 시 핸들러 등을 정리한다.
     */
    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    /**
     * 키버튼 동작 처리
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets each key first; the default handling runs only if the scanner view
        // does not consume it.
        return binding.barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Handled only by the capture manager; the superclass handler is not called.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }
}
