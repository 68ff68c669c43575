/*
 * Declares a listener type with no methods, held by the alpha overlay view.
 */
package com.github.alsario.smoothcolorpicker;

public interface AlphaListener {
    
}
