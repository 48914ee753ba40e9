package com.alroro.app;

/**
 * Binding variable ids, as the data-binding compiler would generate them; the binding classes
 * compare against these numbers.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 7;
}
