package decoder

import coil3.decode.BitmapFactoryDecoder
import coil3.decode.Decoder

/** Decodes the offers' banner images (bitmaps, as Coil's bitmap decoder does). */
class BannerImageDecoderFactory : Decoder.Factory by BitmapFactoryDecoder.Factory()
