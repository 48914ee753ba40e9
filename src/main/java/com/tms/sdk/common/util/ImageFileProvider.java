/*
 * Subclasses FileProvider without changes, giving a separate class name to register as a provider.
 */
package com.tms.sdk.common.util;

import androidx.core.content.FileProvider;

public class ImageFileProvider extends FileProvider {
}
