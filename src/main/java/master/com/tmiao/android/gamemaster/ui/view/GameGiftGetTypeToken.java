/*
 * Gson type token that captures GameGiftGetRespEntity for parsing a response into it; it also
 * keeps the gift detail view.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.GameGiftGetRespEntity;

class GameGiftGetTypeToken extends TypeToken<GameGiftGetRespEntity> {
	
	final GameGiftDetailView owner;

	GameGiftGetTypeToken(GameGiftDetailView owner) {
		super();
		this.owner = owner;
	}

}
