/*
 * Wraps one device vibration whose service and effect are fixed at construction by mode. Mode 1
 * plays a predefined double-click through VibratorManager. Every other mode plays a 100 ms
 * one-shot at default amplitude through Vibrator.
 */
package app.vibration

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

class VibrationHelper(context: Context, val mode: Int) : VibratorBase(context) {
    /**
     * Typed Any because it holds either a VibratorManager or a Vibrator. Each cast in vibrate2
     * relies on mode matching the branch that set it here.
     */
    val vibrator: Any
    val effect: VibrationEffect

    init {
        when (mode) {
            1 -> {
                vibrator = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                effect = VibrationEffect.createPredefined(VibrationEffect.EFFECT_DOUBLE_CLICK)
            }
            0 -> {
                vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                effect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
            }
            else -> {
                vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                effect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE)
            }
        }
    }

    override fun vibrate2() {
        when (mode) {

            0 -> {
                (vibrator as Vibrator).vibrate(effect)
                (vibrator as Vibrator).vibrate(effect)
            }
            1 -> {
                (vibrator as VibratorManager).defaultVibrator.vibrate(effect)
            }
            else -> (vibrator as Vibrator).vibrate(effect)
        }
    }
}
