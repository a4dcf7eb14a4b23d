package com.hn.qiangzi.magicindicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MagicIndicator library's helper for indicators above fragments (not a
 * ViewPager): the app switches fragments itself and tells the helper which page it selected; the
 * helper moves the selection on every indicator attached to it.
 */
public class FragmentContainerHelper {
    private final List<MagicIndicator> magicIndicators = new ArrayList<>();
    private int selectedIndex;

    /**
     * Attaches an indicator; it shows the helper's current selection (the first page at first).
     */
    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        magicIndicators.add(magicIndicator);
        magicIndicator.onPageSelected(selectedIndex);
    }

    /**
     * The page at selectedIndex was selected: every attached indicator selects it.
     */
    public void handlePageSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        for (MagicIndicator magicIndicator : magicIndicators) {
            magicIndicator.onPageSelected(selectedIndex);
        }
    }
}
