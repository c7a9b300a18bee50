/*
 * Gson type token that captures GameGiftListRespEntity so a response can be parsed into it; it
 * also keeps the gift list view.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.GameGiftListRespEntity;

class GameGiftListTypeToken extends
		TypeToken<GameGiftListRespEntity> {

	final GameGiftListView owner;

	GameGiftListTypeToken(GameGiftListView owner) {
		super();
		this.owner = owner;
	}

}
