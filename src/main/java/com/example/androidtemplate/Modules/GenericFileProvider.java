package com.example.androidtemplate.Modules;

import androidx.core.content.n_2;

public class GenericFileProvider extends n_2 {}
