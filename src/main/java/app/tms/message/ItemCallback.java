/*
 * Callback interface that receives a single TmsMessageItem for handling.
 */
package app.tms.message;

import app.tms.item.TmsMessageItem;

public interface ItemCallback {
    void accept(TmsMessageItem item);
}
