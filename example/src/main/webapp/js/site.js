/* loaded through the javascript tag */
var site = { loaded: true };
