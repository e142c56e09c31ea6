package com.code.bibleproject.story;

// Why a story config was rejected.
public enum StoryErrorCode {
    InvalidFormat, ZeroLength
}
