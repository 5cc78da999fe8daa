package jp.co.lanvavio.ticketpia.domain.model

/**
 * A "member information" class that has a name and user ID
 * @param name String User name
 * @param loginId String User ID
 */
class MemberInfo(var name: String, var loginId: String)
