package com.alroro.app;

/**
 * Binding variable ids, as the data-binding compiler would generate them; the binding classes
 * compare against these numbers. Item bindings take their item (model, storeBranch,
 * storeDistance, itemAdapter) under the same id as viewModel.
 */
public class BR {
    public static final int _all = 0;
    public static final int checkedSource = 1;
    public static final int enabled = 2;
    public static final int description = 3;
    public static final int checked = 4;
    public static final int title = 5;
    public static final int showSwitch = 6;
    public static final int viewModel = 7;
}
