// Stand-in for the SVGA player class com.opensource.svgaplayer.SVGAVideoEntity. The real entity holds
// the decoded frames of an SVGA file; the stand-in decodes nothing and only names its source.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;

    SVGAVideoEntity(String source) {
        this.source = source;
    }
}
