/* A reward video shown for a placement (position) gave its reward. */
package com.garrilix.common.event

class AnswerHomeSignInEvent(val position: Int)
