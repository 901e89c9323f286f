/*
 * Adds nothing to FileProvider; all its behaviour comes from the library class and its manifest
 * configuration.
 */
package com.example.androidtemplate.Modules;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
