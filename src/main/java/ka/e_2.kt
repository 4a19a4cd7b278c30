package ka

/** The minified name under which BaseApplication adds coil's SVG decoder to the image loader. */
typealias e_2 = coil3.svg.SvgDecoder.Factory
