/*
 * Holds one MathCaptchaGenerator as a public read-only property.
 */
package app.di.providers

import app.coredata.MathCaptchaGenerator

class MathCaptchaProvider(val mathCaptchaGenerator: MathCaptchaGenerator)
