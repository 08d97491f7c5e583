package com.dalranix.eniacsd.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide's generated API needs exactly one AppGlideModule subclass in the app.
 */
public class MyAppGlideModule extends AppGlideModule {}
