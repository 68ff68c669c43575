/*
 * Declares MaterialGroupFragment, a class with no fields or methods.
 */
package com.brivoro.android.paint.tablet.ui.fragment;

public class MaterialGroupFragment {

}
