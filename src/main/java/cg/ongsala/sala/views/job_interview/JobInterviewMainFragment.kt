/*
 * Entry screen of the job interview flow: its start button opens the quiz destination, and a back
 * press returns to jobsFragment. The NavController is looked up from the activity's
 * nav_host_fragment_main in onViewCreated and shared by both handlers.
 */
package cg.ongsala.sala.views.job_interview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation

import cg.ongsala.sala.R

import viewbinding.FragmentJobInterviewBinding

class JobInterviewMainFragment : Fragment() {

    var navController: NavController? = null
    var binding: FragmentJobInterviewBinding? = null


    companion object {
        const val defaultId = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?    ): View {
        // Kept until onDestroy; the click listener is set on it right after creation.
        binding = FragmentJobInterviewBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up by the host fragment id on the activity, not from this fragment's own view.
        this.navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_main)

        binding!!.btnStart.setOnClickListener{
            navController!!.navigate(R.id.interviewFragment)
        }

        // Enabled from the start and tied to the view lifecycle, so it stops intercepting back
        // when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true)
        {
            override fun handleOnBackPressed() {
                // With inclusive set to false, jobsFragment stays on the stack and becomes the
                // visible screen.
                navController!!.popBackStack(R.id.jobsFragment,false)
            }

        })
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
