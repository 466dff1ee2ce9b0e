package app.transport.list

import com.brivaro.app.domain.transport.Course

/** Key of a ride in the rides lists: its id (kind 6, the recent rides). */
class CourseKeySelector(private val kind: Int) : (Course) -> Any {
    override fun invoke(course: Course): Any = course.id
}
