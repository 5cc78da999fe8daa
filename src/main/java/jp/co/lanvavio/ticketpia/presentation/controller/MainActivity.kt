/*
 * Shows the main layout. When a new intent reaches the running activity, it is stored with
 * setIntent so that later reads of intent return it instead of the intent that started the
 * activity.
 */
package jp.co.lanvavio.ticketpia.presentation.controller

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import jp.co.lanvavio.ticketpia.R

/**
 * メイン画面
 * ナビゲーションホスト（navigation_host）とタブバー（navigation）を持ち、各画面はFragmentとして表示する
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // ディープリンクやプッシュ通知の情報は各画面が activity.intent から読む
        setIntent(intent)
    }
}
