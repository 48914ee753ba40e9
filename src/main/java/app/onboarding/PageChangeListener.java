/*
 * Watches page selection in UseGuideFragment's ViewPager and shows the btnGoApp button only while
 * the page at index 3 is selected.
 */
package app.onboarding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.alroro.app.R;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final UseGuideFragment popup;

    public PageChangeListener(UseGuideFragment useGuideFragment) {
        popup = useGuideFragment;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // 인덱스 3 페이지에서만 btnGoApp 버튼이 보이도록 설정
        FrameLayout btnGoApp = (FrameLayout) popup.requireView().findViewById(R.id.btnGoApp);

        btnGoApp.setVisibility(i == 3 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
