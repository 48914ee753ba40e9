/*
 * Stand-in for the reward-ad library (com.zenvitec), which no registry serves: the bottom-sheet screen: it shows the fragment its provider (intent extra KEY_VIEW_PROVIDER) gives.
 * Only the members the app's feed code calls; no ads are fetched or shown.
 */
package com.zenvitec.buzzresource.bottomsheet;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

public class ZenvitecBottomSheet extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        Class<?> providerClass = (Class<?>) getIntent().getSerializableExtra("com.zenvitec.buzzresource.bottomsheet.KEY_VIEW_PROVIDER");
        try {
            ZenvitecBottomSheetFragmentProvider provider = (ZenvitecBottomSheetFragmentProvider) providerClass.getConstructor().newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(container.getId(), provider.getFragment(this, getIntent().getExtras())).commitNow();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
