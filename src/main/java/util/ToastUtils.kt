package util

/** Listener that com.easy.view.TimingTextView takes (setListener). */
interface ToastUtils
