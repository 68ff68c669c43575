package com.brivoro.android.paint.tablet.ui.dialog;

/**
 * 投稿提案ダイアログの通知先
 */
public interface ArtworkPostTarget
{
}
