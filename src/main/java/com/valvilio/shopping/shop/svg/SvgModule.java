package com.valvilio.shopping.shop.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import c4.g_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.InputStream;

import svgdecoder.SvgStreamDecoder;
import transcoder.PictureDrawableTranscoder;

/**
 * Module used to support SVG in Glide.
 * Registers a transcoder to PictureDrawable and appends our own SVG decoder.
 *
 */
public class SvgModule extends U3.a_2 {
    @Override
    public final void registerComponents(final Context context, final Glide builder, final Registry registry) {
        // Decoded SVG documents are turned into PictureDrawable so that Glide can show them.
        registry.register(g_2.class, PictureDrawable.class, new PictureDrawableTranscoder());
        // Appended after the built-in decoders, so it is tried only after them for InputStream
        // data.
        registry.append("legacy_append", InputStream.class, g_2.class, new SvgStreamDecoder());
    }
}
