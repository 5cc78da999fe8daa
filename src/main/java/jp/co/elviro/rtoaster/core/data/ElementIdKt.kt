package jp.co.elviro.rtoaster.core.data
