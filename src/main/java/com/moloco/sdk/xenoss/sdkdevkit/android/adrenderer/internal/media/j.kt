/*
 * Holds a java.io.File as a read-only property on a subclass of k.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import java.io.File

class j(val file: File) : k()
