/*
 * Keeps one Project per name over ChannelManager's channel; no channel, no project.
 */
package com.dralatec.gamesdk.common.utils_base.parse.project

import com.dralatec.gamesdk.common.utils_base.parse.channel.ChannelManager

class ProjectManager private constructor() {

    /**
     * Entries are keyed by name, but every entry wraps the same channel, since ChannelManager
     * builds only one per process.
     */
    private val projects = HashMap<String, Project>()

    @Synchronized
    fun getProject(name: String): Project? {
        projects[name]?.let { return it }
        // Nothing is cached when there is no channel, so a later call tries again, for example
        // once the application is set.
        val channel = ChannelManager.getInstance().getChannel() ?: return null
        return Project(channel).also { projects[name] = it }
    }

    companion object {
        private val instance = ProjectManager()

        @JvmStatic
        fun getInstance(): ProjectManager = instance
    }
}
