/*
 * Exposes files to other apps through content URIs, inheriting FileProvider's behavior unchanged.
 */
package com.privinix.xxkt.module.providers;

import androidx.core.content.FileProvider;

public class ImagesProvider extends FileProvider {
}
