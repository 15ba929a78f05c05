/*
 * Adds nothing to Game, so it runs Game's setup and handlers unchanged.
 */
package com.talvania.masterplumber.free.Game;

public class Levels extends Game {

}
